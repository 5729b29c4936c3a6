// Stand-in for Bukkit's FireworkEffect: the shape and colours of a firework burst.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type { BALL_LARGE }

    private final String description;

    private FireworkEffect(String description) {
        this.description = description;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return description;
    }

    public static final class Builder {
        private Type type;
        private final List<Color> colors = new ArrayList<>();

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public FireworkEffect build() {
            // Unlike Bukkit, building needs no colour, and an unset type stays null rather than
            // BALL.
            return new FireworkEffect(type + " " + colors);
        }
    }
}
