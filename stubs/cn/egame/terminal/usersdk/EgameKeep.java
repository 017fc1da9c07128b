package cn.egame.terminal.usersdk;

/**
 * Stand-in for the Egame account SDK's marker of classes that obfuscation keeps.
 */
public interface EgameKeep {
}
