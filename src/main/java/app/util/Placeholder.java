package app.util;

/**
 * Class with no members.
 */
public class Placeholder {
}
