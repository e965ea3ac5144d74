/*
 * Stand-in for the Word automation interface msword8.Range.
 */
package msword8;

/** Word automation Range. */
public interface Range {
}
