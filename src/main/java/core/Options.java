package core;

/**
 * The options a payload is handled with.
 */
public class Options {
}
