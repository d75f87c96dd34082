/* Part of the backend stand-in (see BackendServer): the calls of the health file. */
package backend;

final class HealthFileCalls {
	private HealthFileCalls() {
	}

	static void register(final BackendServer s) {
	}
}
