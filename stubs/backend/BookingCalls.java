/* Part of the backend stand-in (see BackendServer): the calls of booking an exam. */
package backend;

final class BookingCalls {
	private BookingCalls() {
	}

	static void register(final BackendServer s) {
	}
}
