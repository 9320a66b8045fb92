package net.dalsalix.mc.tlcp.model;

/**
 * A value the lock measured, already scaled to its unit (volts, degrees Celsius).
 */
public class Measurement {
	/**
	 * The measurement type codes (the byte before each raw value in the public state) are chosen
	 * here: 1 battery voltage, 2 temperature.
	 */
	public enum MeasurementType {
		BatteryVoltage(1),
		Temperature(2);

		private final int intValue;

		/**
		 * The code is set explicitly rather than taken from the ordinal, so reordering the
		 * constants does not change it.
		 */
		MeasurementType(int intValue) {
			this.intValue = intValue;
		}

		public int getIntValue() {
			return intValue;
		}

		/**
		 * @return the type with this code, or null for a code that is not known.
		 */
		public static MeasurementType fromIntValue(int intValue) {
			// An unknown code gives null rather than an exception, so callers must handle null.
			for (MeasurementType type : values()) {
				if (type.intValue == intValue) {
					return type;
				}
			}
			return null;
		}
	}

	private final MeasurementType type;
	private final double value;

	public Measurement(MeasurementType type, double value) {
		this.type = type;
		this.value = value;
	}
}
