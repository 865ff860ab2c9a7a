/*
 * Names the actions an entity can be set to, including walking and casting in four directions.
 */
package xyz.dranovia.domain.impl;

public enum Action {
    MOVE,
    WALKUP,
    WALKDOWN,
    WALKLEFT,
    WALKRIGHT,
    SPELLCASTUP,
    SPELLCASTDOWN,
    SPELLCASTLEFT,
    SPELLCASTRIGHT,
    VANISH,
    FIRE, CRUSHED, STANDBY;
}
