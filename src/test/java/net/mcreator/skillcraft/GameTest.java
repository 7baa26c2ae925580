/*
 * Gives each test a new temporary world folder and stops whatever game is still running once the
 * test ends.
 */
package net.mcreator.skillcraft;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** A test that plays in a world folder of its own; the game still running at its end is stopped there. */
abstract class GameTest {
    @TempDir
    Path dir;

    @AfterEach
    void stopGame() {
        TestGame.stopRunning();
    }
}
