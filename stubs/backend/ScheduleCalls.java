/* Part of the backend stand-in (see BackendServer): the calls of appointments (the schedule tab). */
package backend;

final class ScheduleCalls {
	private ScheduleCalls() {
	}

	static void register(final BackendServer s) {
	}
}
