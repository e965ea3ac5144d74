/*
 * Stand-in for the Word automation interface msword8._Document.
 */
package msword8;

/** Word automation _Document. */
public interface _Document {
}
