/*
 * Stand-in for the Word automation class msword8.Application.
 */
package msword8;

/** Word's application object. */
public class Application implements _Application {
}
