package com.welrarex.start;

import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its host: boots the real manifest and App, starts the stand-in
 * server, launches the activity that the manifest's MAIN/LAUNCHER intent resolves to, and does the
 * host's part ({@link Host}). Then it runs the steps given in the system property start.steps (space
 * separated): wait:MS (let MS milliseconds pass), click:TEXT (click the view showing TEXT, or with id
 * name TEXT), type:ID=TEXT (type TEXT into the field with id name ID), back, grant / deny (answer the
 * pending permission request, as the user would in the system's dialog), shot:NAME
 * (screenshot target/NAME.png). After each step it prints the texts on the screen; at the end it
 * saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Runs the test class by itself so the app can be started by hand. Failure traces go to
     * stderr, and the exit code is 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer.start();
        Host host = new Host();
        System.out.println("launcher: " + host.launchLauncher().getClass().getName());
        host.settle(500);
        host.print("start");
        String steps = System.getProperty("start.steps", "").trim();
        // A blank property must give no steps, because splitting "" yields one empty step, which
        // run rejects as unknown. Steps are split on whitespace, so no argument can hold a space.
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            run(host, step);
            host.print(step);
        }
        host.screenshot("start");
    }

    private void run(Host host, String step) throws Exception {
        // With no colon, indexOf gives -1 and arg is the whole step. Only back, grant and deny get
        // here without one, and they ignore arg.
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("wait:")) {
            host.settle(Long.parseLong(arg));
        } else if (step.startsWith("click:")) {
            host.click(arg);
        } else if (step.startsWith("type:")) {
            // Splits at the first '=', so the typed text may itself hold '='. A type step with no
            // '=' makes substring throw.
            host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        } else if (step.equals("back")) {
            host.back();
        } else if (step.equals("grant") || step.equals("deny")) {
            host.answerPermissions(step.equals("grant"));
            // Gives the app 300 ms to act on the answer before the screen is printed.
            host.settle(300);
        } else if (step.startsWith("shot:")) {
            host.screenshot(arg);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }
}
