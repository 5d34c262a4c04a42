/*
 * Persists the client's notification style in a JSON file in the config folder and keeps the
 * in-memory value in step with it. load reads the file, or creates it with the default when it is
 * absent, and save writes the current value. Each read through notificationStyle reloads the file
 * if its modification time differs from the one recorded at the last load or save, so outside
 * edits apply without a restart.
 */
package dev.midador.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.architectury.platform.Platform;
import dev.midador.MidaDor;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

public final class ToggleClientConfig {
    public enum NotificationStyle {
        ACTION_BAR,
        TOAST
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = Platform.getConfigFolder()
            .resolve(MidaDor.MOD_ID + "-client.json");

    private static NotificationStyle notificationStyle = NotificationStyle.ACTION_BAR;
    /**
     * File modification time in milliseconds, recorded after the last load or save; -1 means
     * unknown.
     */
    private static long lastModified = -1L;

    private ToggleClientConfig() {}

    public static void load() {
        if (Files.notExists(PATH)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(PATH)) {
            Data data = GSON.fromJson(reader, Data.class);
            // Gson returns null for an empty file, which falls back to ACTION_BAR.
            notificationStyle = data == null ? NotificationStyle.ACTION_BAR : data.parseStyle();
            lastModified = lastModified();
        } catch (Exception exception) {
            // Recording the time even on failure keeps reloadIfChanged from retrying a broken file
            // on every read until the file changes again. The previous style stays in effect.
            lastModified = lastModified();
            MidaDor.LOGGER.warn(
                    "Could not read client config at {}; keeping {}",
                    PATH,
                    notificationStyle,
                    exception
            );
        }
    }

    public static void save() {
        Data data = new Data();
        data.notificationStyle = notificationStyle.name();

        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(data, writer);
            }
            lastModified = lastModified();
        } catch (IOException exception) {
            MidaDor.LOGGER.warn("Could not write client config at {}", PATH, exception);
        }
    }

    public static NotificationStyle notificationStyle() {
        reloadIfChanged();
        return notificationStyle;
    }

    /**
     * Flips between the two styles and saves right away, which also refreshes the recorded time.
     */
    public static NotificationStyle cycleNotificationStyle() {
        notificationStyle = notificationStyle == NotificationStyle.ACTION_BAR
                ? NotificationStyle.TOAST
                : NotificationStyle.ACTION_BAR;
        save();
        return notificationStyle;
    }

    private static void reloadIfChanged() {
        if (Files.notExists(PATH)) {
            return;
        }

        long modified = lastModified();
        // A time of -1 means it could not be read, so nothing reloads. For example, a recorded
        // 1000 and a file time of 2000 trigger load.
        if (modified != -1L && modified != lastModified) {
            load();
        }
    }

    private static long lastModified() {
        try {
            return Files.getLastModifiedTime(PATH).toMillis();
        } catch (IOException exception) {
            return -1L;
        }
    }

    private static final class Data {
        String notificationStyle = NotificationStyle.ACTION_BAR.name();

        /**
         * Accepts any case and surrounding spaces, so " toast " becomes TOAST. A null or unknown
         * value falls back to ACTION_BAR.
         */
        NotificationStyle parseStyle() {
            if (notificationStyle == null) {
                return NotificationStyle.ACTION_BAR;
            }

            try {
                return NotificationStyle.valueOf(notificationStyle.trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException exception) {
                MidaDor.LOGGER.warn(
                        "Unknown notificationStyle '{}' in {}; expected ACTION_BAR or TOAST",
                        notificationStyle,
                        PATH
                );
                return NotificationStyle.ACTION_BAR;
            }
        }
    }
}
