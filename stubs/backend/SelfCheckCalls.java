/* Part of the backend stand-in (see BackendServer): the calls of self-check questionnaires. */
package backend;

final class SelfCheckCalls {
	private SelfCheckCalls() {
	}

	static void register(final BackendServer s) {
	}
}
