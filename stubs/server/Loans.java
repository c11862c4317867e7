package server;

/** The Loans part of the server stand-in (see ApiServer). */
class Loans {
    final ApiServer server;

    Loans(ApiServer server) {
        this.server = server;
    }

    /** The reply of one API path of this part, or null when there is no such path. */
    Object route(String path, ApiServer.Request request) {
        switch (path) {
            case "/loan/installments":
                return server.walletApi.route(path, request);
            case "/loan/list":
                return server.walletApi.route(path, request);
            default:
                return null;
        }
    }
}
