/* Part of the backend stand-in (see BackendServer): the calls of reports and consultations. */
package backend;

final class ReportCalls {
	private ReportCalls() {
	}

	static void register(final BackendServer s) {
	}
}
