/*
 * Lets a test change or remove single answers. It copies every regular file under stubs/data to a
 * fresh temporary directory and overwrites or deletes the given paths there. It then starts
 * App.server with zyt.data pointing at the copy.
 */
package com.zendeza.zhuyitai;

import com.zendeza.zhuyitai.standin.StandInServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** A stand-in server whose answers for some paths are replaced. */
public final class Data {
    private Data() {
    }

    /**
     * Pairs of data file path (under stubs/data) and the answer it holds for this test (null:
     * no file, so the path answers 404).
     */
    public static StandInServer server(String... pathsAndAnswers) throws IOException {
        // With no overrides, the shared directory is served as is and nothing is copied.
        if (pathsAndAnswers.length == 0) return App.server();
        Path from = Paths.get("stubs/data");
        Path to = Files.createTempDirectory("stand-in");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(from)) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path file : files) {
            // The relative path is resolved as a string, so the copy keeps the same layout under
            // the temporary root.
            Path target = to.resolve(from.relativize(file).toString());
            Files.createDirectories(target.getParent());
            Files.copy(file, target);
        }
        // Arguments go in pairs: index i is the path and i + 1 is its new content or null.
        for (int i = 0; i < pathsAndAnswers.length; i += 2) {
            Path target = to.resolve(pathsAndAnswers[i]);
            Files.createDirectories(target.getParent());
            if (pathsAndAnswers[i + 1] == null) Files.delete(target);
            else Files.write(target, pathsAndAnswers[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("zyt.data", to.toString());
        try {
            return App.server();
        } finally {
            // Cleared once the server has started, so the next App.server call falls back to
            // stubs/data.
            System.clearProperty("zyt.data");
        }
    }
}
