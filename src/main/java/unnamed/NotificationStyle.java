package unnamed;

/**
 * Style of an expanded notification; NotificationBuilder keeps one but applies none.
 */
public class NotificationStyle {
}
