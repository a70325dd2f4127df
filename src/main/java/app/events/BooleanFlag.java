/*
 * Registers three measurement flags against one content URI in a static block; only the second
 * boolean flag, passed false, is kept, and isEnabled reads its current value through c().
 */
package app.events;

public final class BooleanFlag implements BooleanFlagSource {
	public static final com.google.android.gms.internal.measurement.a1_2<Boolean> ENGAGEMENT_FLAG;

	@Override
	public final boolean isEnabled() {
		return ENGAGEMENT_FLAG.c().booleanValue();
	}

	static {
		FlagBuilder builder = new FlagBuilder(ContentUriBuilder.contentUri("com.google.android.gms.measurement"));
		builder.booleanFlag("measurement.collection.efficient_engagement_reporting_enabled_2", true);
		ENGAGEMENT_FLAG = builder.booleanFlag("measurement.collection.redundant_engagement_removal_enabled", false);
		builder.longFlag("measurement.id.collection.redundant_engagement_removal_enabled", 0L);
	}
}
