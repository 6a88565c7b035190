/*
 * Lists eight notification kinds as plain enum constants without fields or behavior.
 */
package unnamed;

public enum NotificationType {
AUTOMATIC,
STORAGEFULL,
MOVE,
PLOTSFULL,
PUTANIMAL,
MOVEBAD,
FINISH_PRODUCTION,
LEVEL_UP_FIRST
}
