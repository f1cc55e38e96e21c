package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The Gaussian the heatmap kernels are built from: its peak sits at the mean and falls off by
 * exp(-d^2 / 2) at d standard deviations, the same on both sides.
 */
public class RestQueryTest {

	@Test
	public void gaussianPeakAndFallOff() {
		double peak = RestQuery.gaussian(0, 0.0D, 2.0D);
		assertEquals(1.0D / (2.0D * Math.sqrt(2.0D * Math.PI)), peak, 1e-12);
		assertEquals(Math.exp(-0.5D), RestQuery.gaussian(2, 0.0D, 2.0D) / peak, 1e-12);
		assertEquals(RestQuery.gaussian(-3, 0.0D, 2.0D), RestQuery.gaussian(3, 0.0D, 2.0D), 0.0D);
	}
}
