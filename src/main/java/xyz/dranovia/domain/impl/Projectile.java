package xyz.dranovia.domain.impl;

/**
 * A shot drawn on the projectile layer.
 */
public class Projectile extends GameEntity {
}
