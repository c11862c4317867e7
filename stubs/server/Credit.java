package server;

/** The Credit part of the server stand-in (see ApiServer). */
class Credit {
    final ApiServer server;

    Credit(ApiServer server) {
        this.server = server;
    }

    /** The reply of one API path of this part, or null when there is no such path. */
    Object route(String path, ApiServer.Request request) {
        switch (path) {
            default:
                return null;
        }
    }
}
