/*
 * Maps animation progress to a curve that starts at 0, swings around 1 and settles toward 1 as the
 * exponential envelope shrinks.
 */
package app.quiz.ui;

import android.view.animation.Interpolator;

/**
 * Damped oscillation: 1 - e^(-t / decay) * cos(frequency * t).
 */
public final class DampedCosineInterpolator implements Interpolator {
    public double decay = 1.0d;
    public double frequency = 10.0d;

    public DampedCosineInterpolator(double decay, double frequency) {
        super();
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // With decay 1 and frequency 10, input 0 gives 0, and input 1 gives 1 + (-0.368 × -0.839),
        // about 1.31, an overshoot.
        double peak = -1.0f * Math.pow(Math.E, -input / this.decay);
        return (float) (1.0d + (Math.cos(this.frequency * input) * peak));
    }
}
