package unnamed;

public class NormalDistribution {

	public static double normalDensity(double x, double mu, double sigma) {
		// Standardizes x as a z-score before applying the Gaussian formula; for example, x=3,
		// mu=1, sigma=2 gives value 1 and a result of exp(-0.5)/sqrt(2π)/2 ≈ 0.121.
		double value = (x - mu) / sigma;
		return Math.exp(-value * value / 2) / Math.sqrt(2 * Math.PI) / sigma;
	}

	public static final int lookupCode(byte packet) {
		try {
			// Reads the value from the shared GameShell input manager, and Errors.wrap rewraps any
			// RuntimeException with a fixed tag.
			return GameShell.inputManager.getIdleTicksAt(2005320087);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rn.ai(" + ')');
		}
	}

	public NormalDistribution() throws Throwable {
		// Always throws, so this type is used only through its static members.
		throw new Error();
	}

	public static double gaussianDensity(double z, double l, double c) {
		// Same density formula as normalDensity, with l as the mean and c as the deviation.
		double value = (z - l) / c;
		return Math.exp(-value * value / 2) / Math.sqrt(Math.PI * 2) / c;
	}

	public static double normalPdf(double x, double mean, double sigma) {
		double value = (x - mean) / sigma;
		return Math.exp(-value * value / 2) / Math.sqrt(Math.PI * 2) / sigma;
	}

	/**
	 * Codes 10 to 17 count as control codes; the check argument must be greater than 1.
	 */
	public static boolean isControlCode(int code, byte check) {
		try {
			// Code 10 returns true before check is tested; any other code with check of 1 or less
			// throws IllegalStateException.
			if(code != 10) {
				if(check > 1) {
					if(11 == code) {
						return true;
					}

					if(check > 1) {
						if(12 == code || code == 13) {
							return true;
						}

						if(check > 1) {
							if(code == 14) {
								return true;
							}

							if(check > 1) {
								if(code == 15) {
									return true;
								}

								if(check > 1) {
									if(code == 16) {
										return true;
									}

									if(check > 1) {
										if(code == 17) {
											if(check > 1) {
												return true;
											}

											throw new IllegalStateException();
										}

										// Codes outside 10 to 17 return false, for example code 32
										// with check 2.
										return false;
									}

									throw new IllegalStateException();
								}

								throw new IllegalStateException();
							}

							throw new IllegalStateException();
						}

						throw new IllegalStateException();
					}

					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			return true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rn.ap(" + ')');
		}
	}

	public static HttpHeaders getPayload(RestQuery query) {
		return query.payload;
	}

	/**
	 * ASCII values of the space and plus characters.
	 */
	public static final int SPACE_CODE = 32;
	public static final int PLUS_CODE = 43;
}
