/*
 * Script value for undefined: it converts to NaN, "undefined" and false, copies to the shared
 * UNDEFINED constant, and throws on any function call.
 */
package app.events;

import binding.BackgroundColorBinding;

import java.util.Iterator;
import java.util.List;

public final class UndefinedValue implements ScriptValue {
	@Override
	public final Double asDouble() {
		return Double.NaN;
	}

	@Override
	public final String asString() {
		return "undefined";
	}

	@Override
	public final ScriptValue copy() {
		return UNDEFINED;
	}

	@Override
	public final Boolean asBoolean() {
		return false;
	}

	@Override
	public final boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		return obj instanceof UndefinedValue ? true : false;
	}

	@Override
	public final int hashCode() {
		// All UndefinedValue instances are equal, so they share one hash code.
		return UndefinedValue.class.hashCode();
	}

	@Override
	public final Iterator<ScriptValue> keys() {
		// Returns null rather than an empty iterator, so callers must check the result before
		// iterating.
		return null;
	}

	@Override
	public final ScriptValue invoke(String name, BackgroundColorBinding context, List<ScriptValue> list) {
		// The message includes the requested name, e.g. "Undefined has no function foo".
		throw new IllegalStateException(String.format("Undefined has no function %s", name));
	}
}
