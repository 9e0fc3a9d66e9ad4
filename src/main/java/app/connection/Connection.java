/*
 * Base connection type whose package-private constructor keeps subclasses, such as
 * DefaultConnection, inside this package.
 */
package app.connection;

public abstract class Connection {

    Connection() {}

    public static final class DefaultConnection extends Connection {}
}
