package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a tool's main in a JVM of its own (the tools end the process), with the folder as its
 * installation folder, user folder and working folder; gives the exit code and the output.
 */
public final class ToolProcess
{
    public final int exitCode;
    public final String output;

    private ToolProcess(int exitCode, String output)
    {
        this.exitCode = exitCode;
        this.output = output;
    }

    public static ToolProcess run(Path dir, Class<?> main, String... args) throws Exception
    {
        // Both code sources go ahead of this JVM's class path, so their classes win over any
        // duplicates.
        String classes = new File(ToolProcess.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        String mainClasses = new File(main.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Djava.awt.headless=true", "-Duser.home=" + dir, "-Duser.dir=" + dir,
            "-cp", mainClasses + File.pathSeparator + classes + File.pathSeparator + System.getProperty("java.class.path"),
            main.getName()));
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.directory(dir.toFile());
        // stderr is merged into the output. It goes to a file rather than a pipe, so a full pipe
        // buffer cannot stall the child while waitFor blocks.
        pb.redirectErrorStream(true);
        Path out = Files.createTempFile("tool", ".out");
        pb.redirectOutput(out.toFile());
        Process p = pb.start();
        try
        {
            assertTrue(p.waitFor(120, TimeUnit.SECONDS), main.getName() + " still running");
        }
        finally
        {
            // The process is killed either way. After a timeout the assertion has already thrown,
            // so exitValue is never reached.
            p.destroyForcibly();
        }
        String text = new String(Files.readAllBytes(out), StandardCharsets.UTF_8);
        Files.delete(out);
        return new ToolProcess(p.exitValue(), text);
    }
}
