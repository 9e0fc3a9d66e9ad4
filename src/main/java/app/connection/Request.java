/*
 * Request type, with RequestImpl holding the ParamMap of parameters given at construction.
 */
package app.connection;

public interface Request {

    class RequestImpl implements Request {

        private final ParamMap params;


        public RequestImpl(ParamMap params) {
            this.params = params;
        }
    }
}
