/*
 * Stand-in for the Word automation interface msword8._Application.
 */
package msword8;

/** Word automation _Application. */
public interface _Application {
}
