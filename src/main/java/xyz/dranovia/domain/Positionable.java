package xyz.dranovia.domain;

/**
 * Something placed in the game world; RenderableManager keeps one renderer per positionable.
 */
public interface Positionable {
}
