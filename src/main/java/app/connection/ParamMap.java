package app.connection;

import java.util.HashMap;

/**
 * String-keyed map of parameters.
 */
public final class ParamMap extends HashMap<String, Object> {}
