/* Part of the backend stand-in (see BackendServer): the calls of log-in, the account, contacts and the app download. */
package backend;

final class UserCalls {
	private UserCalls() {
	}

	static void register(final BackendServer s) {
	}
}
