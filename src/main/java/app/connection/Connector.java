/*
 * Contract for an object that is given a Connection and told to connect; ConnectionFactory builds
 * one from ConnectionOptions.
 */
package app.connection;

public interface Connector {


    void setConnection(Connection connection);

    void connect();

    interface ConnectionOptions {}

    interface ConnectionFactory {

        Connector create(ConnectionOptions options);
    }
}
