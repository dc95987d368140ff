/*
 * Records each event's buttons and type in a shared queue, which tests poll with timeouts so a
 * missing event yields null instead of hanging. Input comes from bytes written to target/mouse,
 * and stop runs after every test so a listener never carries over.
 */
package nl.sytemex.gpm;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.concurrent.*;
import org.junit.*;

public class GPMTest {

	private final BlockingQueue<byte[]> events = new LinkedBlockingQueue<>();
	private final GPMEventListener listener = (x, y, buttons, type, modifiers) -> events.add(new byte[] { buttons, type });

	// Waits for gpm's greeting.
	private void listen() throws Exception {
		GPM.listen(listener);
		// The first event must arrive within five seconds, and taking it here leaves later polls
		// to see only events the test itself causes.
		assertNotNull(events.poll(5, SECONDS));
	}

	private static void leftClick() throws Exception {
		Files.write(Paths.get("target/mouse"), new byte[] { (byte) 0x83, 0, 0, 0, 0, (byte) 0x87, 0, 0, 0, 0 });
	}

	@After
	public void stop() {
		GPM.stop();
	}

	@Test
	public void libraryIsLoaded() {
		assertTrue(GPM.isLibraryLoaded());
	}

	@Test
	public void listenHandsOnLeftPress() throws Exception {
		listen();
		leftClick();
		final byte[] event = events.poll(5, SECONDS);
		assertEquals(GPMEventListener.GPM_B_LEFT, event[0]);
		assertTrue((event[1] & GPMEventListener.GPM_DOWN) != 0);
	}

	@Test
	public void stopEndsEventsAndListenWorksAgain() throws Exception {
		listen();
		GPM.stop();
		leftClick();
		assertNull(events.poll(1, SECONDS));
		// Renaming the control path makes listen throw, and it is moved back before listening
		// again.
		Files.move(Paths.get("/dev/gpmctl"), Paths.get("/dev/gpmctl-"));
		assertThrows(GPMException.class, () -> GPM.listen(listener));
		Files.move(Paths.get("/dev/gpmctl-"), Paths.get("/dev/gpmctl"));
		listen();
	}

	@Test
	public void listenRefusesNullAndASecondListener() throws Exception {
		assertThrows(IllegalArgumentException.class, () -> GPM.listen(null));
		listen();
		assertThrows(IllegalStateException.class, () -> GPM.listen(listener));
	}

}
