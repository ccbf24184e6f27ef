/*
 * Mutable state of one confetti piece drawn by ParticleView: position, velocity and rotation can
 * change between frames, while size, colour, spin and the star-or-rectangle shape are fixed at
 * creation. equals, hashCode and toString cover all nine fields.
 */
package app.briefing;

public final class Particle {
    public final int color;
    public final boolean isStar;
    /**
     * Degrees, passed straight to Canvas.rotate when drawn.
     */
    public float rotation;
    public final float size;
    public final float spin;
    public float vx;
    public float vy;
    public float x;
    public float y;

    public Particle(float x, float y, float vx, float vy, float size, int color, float rotation, float spin, boolean isStar) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.size = size;
        this.color = color;
        this.rotation = rotation;
        this.spin = spin;
        this.isStar = isStar;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Particle)) {
            return false;
        }
        Particle particle = (Particle) other;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
        return Float.compare(this.x, particle.x) == 0 && Float.compare(this.y, particle.y) == 0 && Float.compare(this.vx, particle.vx) == 0 && Float.compare(this.vy, particle.vy) == 0 && Float.compare(this.size, particle.size) == 0 && this.color == particle.color && Float.compare(this.rotation, particle.rotation) == 0 && Float.compare(this.spin, particle.spin) == 0 && this.isStar == particle.isStar;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A 31-multiplier chain over x, y, vx, vy, size, color, rotation and spin, then 1231 or
        // 1237 for isStar as in Boolean.hashCode. Because x, y, vx, vy and rotation are mutable,
        // the hash changes as the particle moves, so a moving particle must not be kept as a key
        // in a hash-based collection.
        return ((Float.floatToIntBits(this.spin) + ((Float.floatToIntBits(this.rotation) + ((((Float.floatToIntBits(this.size) + ((Float.floatToIntBits(this.vy) + ((Float.floatToIntBits(this.vx) + ((Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31)) * 31)) * 31)) * 31)) * 31) + this.color) * 31)) * 31)) * 31) + (this.isStar ? 1231 : 1237);
    }

    @Override // java.lang.Object
    public final String toString() {
        float x = this.x;
        float y = this.y;
        float vx = this.vx;
        float vy = this.vy;
        float size = this.size;
        int color = this.color;
        float rotation = this.rotation;
        float spin = this.spin;
        boolean isStar = this.isStar;
        StringBuilder sb = new StringBuilder("Particle(x=");
        sb.append(x);
        sb.append(", y=");
        sb.append(y);
        sb.append(", vx=");
        sb.append(vx);
        sb.append(", vy=");
        sb.append(vy);
        sb.append(", size=");
        sb.append(size);
        sb.append(", color=");
        sb.append(color);
        sb.append(", rotation=");
        sb.append(rotation);
        sb.append(", spin=");
        sb.append(spin);
        sb.append(", isStar=");
        sb.append(isStar);
        sb.append(")");
        return sb.toString();
    }
}
