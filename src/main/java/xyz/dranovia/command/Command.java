/*
 * Single action that runs on demand and returns a boolean result.
 */
package xyz.dranovia.command;

public interface Command {

    boolean execute();

}
