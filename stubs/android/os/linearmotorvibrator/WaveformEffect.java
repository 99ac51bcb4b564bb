// Stands for the watch's linear motor waveform effect: the type, strength and loop flag of one effect.
package android.os.linearmotorvibrator;

public class WaveformEffect {
    final int effectType;
    final int effectStrength;
    final boolean effectLoop;

    private WaveformEffect(Builder builder) {
        this.effectType = builder.effectType;
        this.effectStrength = builder.effectStrength;
        this.effectLoop = builder.effectLoop;
    }

    public static class Builder {
        private int effectType;
        private int effectStrength;
        private boolean effectLoop;

        public Builder setEffectType(int effectType) {
            this.effectType = effectType;
            return this;
        }

        public Builder setEffectStrength(int effectStrength) {
            this.effectStrength = effectStrength;
            return this;
        }

        public Builder setEffectLoop(boolean effectLoop) {
            this.effectLoop = effectLoop;
            return this;
        }

        public WaveformEffect build() {
            return new WaveformEffect(this);
        }
    }
}
