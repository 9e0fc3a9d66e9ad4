/*
 * Callback told of each connection state change, receiving both the previous state and the new
 * one.
 */
package app.connection;

public interface StateListener {

    void onStateChanged(ConnectionState prev, ConnectionState state);
}
