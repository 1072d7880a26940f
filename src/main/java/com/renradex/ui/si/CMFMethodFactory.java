/*
 * Keeps at most one method object per type and tracks which type is current, so a method's type
 * can be switched while its data moves along. Objects are created lazily on the first switch to a
 * type and kept for reuse.
 */
package com.renradex.ui.si;

import com.renradex.si.CMFAbstractSIMethod;
import com.renradex.si.CMFAbstractSIMethod.eMethod;
import com.renradex.si.CMFInformationMethod;
import com.renradex.si.CMFRequestMethod;
import com.renradex.si.CMFResponseMethod;
import com.renradex.si.CMFServiceInterfaceDocument;

final class CMFMethodFactory {

	private CMFServiceInterfaceDocument mDocument;
	private eMethod mMethodType;
	private CMFRequestMethod mRequest;
	private CMFResponseMethod mResponse;
	private CMFInformationMethod mInformation;

	CMFMethodFactory(CMFServiceInterfaceDocument document) {
		mDocument = document;
		resetData();
	}
	
	/**
	 * Drops all cached objects and sets the type to MethodUnknown, so getCurrentMethodType returns
	 * null afterwards.
	 */
	final void resetData() {
		
		mMethodType = eMethod.MethodUnknown;
		mRequest = null;
		mResponse = null;
		mInformation = null;
	}
	
	CMFAbstractSIMethod getCurrentMethodType() {
		
		switch (mMethodType) {
		case MethodRequest:
			return mRequest;
		case MethodResponse:
			return mResponse;
		case MethodBroadcast:
			return mInformation;
		default:
			break;
		}
		return null;
	}
	
	/**
	 * Returns the current object unchanged when the type is already current, and null for an
	 * unknown type. E.g. createMethod() builds a request with flag true and copies nothing; a
	 * later switch to MethodResponse builds a response with flag false and copies the request's
	 * data into it.
	 */
	CMFAbstractSIMethod setCurrentMethodType(eMethod methodType) {
		
		CMFAbstractSIMethod oldMethod = getCurrentMethodType();
		CMFAbstractSIMethod newMethod = oldMethod;
		if (methodType != mMethodType) {
			mMethodType = methodType;
			
			switch (mMethodType) {
			case MethodRequest:
				if (mRequest == null) {
					mRequest = new CMFRequestMethod(mDocument, oldMethod == null);
				}
				
				newMethod = mRequest;
				break;
			case MethodResponse:
				if (mResponse == null) {
					mResponse = new CMFResponseMethod(mDocument, oldMethod == null);
				}
				newMethod = mResponse;
				break;
			case MethodBroadcast:
				if (mInformation == null) {
					mInformation = new CMFInformationMethod(mDocument, oldMethod == null);
				}
				newMethod = mInformation;
				break;
			default:
				newMethod = null;
				break;
			}
			
			// carry the common method data over to the new method type
			if (newMethod != null && oldMethod != null) {
				newMethod.setName(oldMethod.getName());
				newMethod.setId(oldMethod.getId());
				newMethod.setDescription(oldMethod.getDescription());
				newMethod.markDeprecated(oldMethod.isDeprecated(), oldMethod.getDeprecatedHint());
				newMethod.setParamterList(oldMethod.getParameterList());
				// The old object's list is cleared so only the current object holds it.
				oldMethod.setParamterList(null);
			}
		}
		return newMethod;
	}
	
	/**
	 * Adopts an existing method as the only cached object; null or an unknown type leaves the
	 * factory empty.
	 */
	void replaceCurrentMethodType(CMFAbstractSIMethod method) {
		resetData();
		if (method != null) {
			
			switch (method.getMethodType()) {
			case MethodRequest:
				mRequest = (CMFRequestMethod)method;
				mMethodType = method.getMethodType();
				break;
			case MethodResponse:
				mResponse = (CMFResponseMethod)method;
				mMethodType = method.getMethodType();
				break;
			case MethodBroadcast:
				mInformation = (CMFInformationMethod)method;
				mMethodType = method.getMethodType();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Resetting first guarantees a fresh object with no data carried over.
	 */
	CMFAbstractSIMethod createMethod(eMethod methodType) {
		resetData();
		return setCurrentMethodType(methodType);
	}
	
	CMFAbstractSIMethod createMethod() {
		return createMethod(eMethod.MethodRequest);
	}
}
