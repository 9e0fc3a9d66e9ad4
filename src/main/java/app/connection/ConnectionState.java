/*
 * The lifecycle stages a connection reports to StateListener.
 */
package app.connection;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    ACTIVE,
    STOPPING,
    STOPPED
    ;
}
