package stubs.server;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): an answer with a code
 * other than 200 and the message the app shows or acts on (401 = log in again).
 */
final class ApiError extends RuntimeException {

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
