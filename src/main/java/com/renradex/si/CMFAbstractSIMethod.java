package com.renradex.si;

import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractMethod;
import com.renradex.common.CMFParamElement;

/**
 * Method of a service interface: a request, a response or a broadcast with parameters. The
 * parameters with a default value form a trailing block: flags may change only at the edge of
 * the block, and moves that break the block are refused.
 */
public abstract class CMFAbstractSIMethod extends CMFAbstractMethod {

	/**
	 * Kind of method.
	 */
	public enum eMethod {
		MethodUnknown,		// Unknown kind.
		MethodRequest,		// Called by a client of the service.
		MethodResponse,		// Reply of the service to a request.
		MethodBroadcast		// Event sent by the service to its subscribers.
	}

	/**
	 * Creates method; not inserted in the method list.
	 * @param document	The document of the method; may be null.
	 * @param createId	true assigns a new unique ID and a unique default name such as NewMethod1.
	 */
	protected CMFAbstractSIMethod(CMFServiceInterfaceDocument document, boolean createId) {
		super(document, createId);
		if (createId && document != null) {
			setName(document.getMethodList().newMethodName());
		}
	}

	/**
	 * Returns the kind of the method.
	 * @return The kind; it matches the concrete class.
	 */
	public abstract eMethod getMethodType();

	/**
	 * Returns the label of a kind.
	 * @param methodType	The kind.
	 * @return The label, e.g. "Request".
	 */
	public static String methodTypeToString(eMethod methodType) {
		switch (methodType == null ? eMethod.MethodUnknown : methodType) {
		case MethodRequest:		return "Request";
		case MethodResponse:	return "Response";
		case MethodBroadcast:	return "Broadcast";
		default:				return "Unknown";
		}
	}

	/**
	 * Returns true for a request.
	 * @return The kind test.
	 */
	public boolean isRequest() {
		return getMethodType() == eMethod.MethodRequest;
	}

	/**
	 * Returns true for a response.
	 * @return The kind test.
	 */
	public boolean isResponse() {
		return getMethodType() == eMethod.MethodResponse;
	}

	/**
	 * Returns the response that answers this request.
	 * @return The linked response; null when none or when this is not a request.
	 */
	public CMFResponseMethod getRequestResponse() {
		return null;
	}

	/**
	 * Checks whether the default value flag of the parameter may be switched: on for the last
	 * parameter before the trailing block, off for the first parameter of the block.
	 * @param param	The parameter of this method.
	 * @return true if the flag may be switched.
	 */
	public boolean canChangeDefaultValue(CMFParamElement param) {
		int pos = getElementPosition(param);
		if (pos < 0) {
			return false;
		}
		return param.hasValue() ? pos == 0 || !get(pos - 1).hasValue() : pos == size() - 1 || get(pos + 1).hasValue();
	}

	/**
	 * Checks whether the parameter can be moved without breaking the trailing block of parameters
	 * with default values; a move that brings an unordered list closer to the rule is allowed.
	 */
	@Override
	public boolean canMoveElement(IMFElement element, int moveSteps) {
		if (!super.canMoveElement(element, moveSteps)) {
			return false;
		}
		boolean[] flags = new boolean[size()];
		for (int i = 0; i < flags.length; ++ i) {
			flags[i] = get(i).hasValue();
		}
		int before	= disorder(flags);
		int pos		= getElementPosition(element);
		boolean moved = flags[pos];
		for (int i = pos, step = moveSteps > 0 ? 1 : -1; i != pos + moveSteps; i += step) {
			flags[i] = flags[i + step];
		}
		flags[pos + moveSteps] = moved;
		return disorder(flags) <= before;
	}

	/**
	 * Counts the pairs of a parameter with default value before one without.
	 */
	private static int disorder(boolean[] flags) {
		int result = 0;
		int withValue = 0;
		for (boolean flag : flags) {
			if (flag) {
				++ withValue;
			} else {
				result += withValue;
			}
		}
		return result;
	}
}
