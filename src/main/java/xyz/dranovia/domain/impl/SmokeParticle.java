/*
 * A game entity type with no state or behavior of its own, held in a wizard's particle list.
 */
package xyz.dranovia.domain.impl;

public class SmokeParticle extends GameEntity {
}
