/*
 * Kinds of resource that a Resource can carry.
 */
package xyz.dranovia.domain.impl;

public enum ResourceType {
    WOOD, ENEMY;
}
