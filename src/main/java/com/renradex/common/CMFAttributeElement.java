package com.renradex.common;

import com.renradex.CMFUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Attribute of a service interface: name, data type and notification mode, written in the
 * attribute Notify as the enum constant name.
 */
public class CMFAttributeElement extends CMFAbstractParam {

	/**
	 * When subscribers are notified.
	 */
	public enum eNotifyOn {
		NotifyOnChange,	// Only when the value changes.
		NotifyAlways	// On every update.
	}

	private eNotifyOn mNotifyOn = eNotifyOn.NotifyOnChange;

	/**
	 * Creates attribute; not inserted in a container.
	 * @param document	The document whose data types are used.
	 * @param createId	true assigns a new unique ID and the default data type.
	 */
	public CMFAttributeElement(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	/**
	 * Returns the label of a notification mode.
	 * @param notifyOn	The mode.
	 * @return The label, the exact inverse of getNotifyOnFromString.
	 */
	public static String notifyOnToString(eNotifyOn notifyOn) {
		return notifyOn == eNotifyOn.NotifyAlways ? "Always" : "On change";
	}

	/**
	 * Returns the notification mode of a label.
	 * @param notifyOn	The label returned by notifyOnToString.
	 * @return The mode; NotifyOnChange for an unknown label.
	 */
	public static eNotifyOn getNotifyOnFromString(String notifyOn) {
		return notifyOnToString(eNotifyOn.NotifyAlways).equals(notifyOn) ? eNotifyOn.NotifyAlways : eNotifyOn.NotifyOnChange;
	}

	/**
	 * Returns the notification mode.
	 * @return The mode, never null.
	 */
	public eNotifyOn getNotifyOn() {
		return mNotifyOn;
	}

	/**
	 * Sets the notification mode.
	 * @param notifyOn	The mode; null sets NotifyOnChange.
	 */
	public void setNotifyOn(eNotifyOn notifyOn) {
		mNotifyOn = notifyOn == null ? eNotifyOn.NotifyOnChange : notifyOn;
	}

	@Override
	public eParamType getParameterType() {
		return eParamType.Attribute;
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		super.parseAttributes(elemNode);
		mNotifyOn = eNotifyOn.NotifyAlways.name().equals(CMFUtilities.getNodeAttrValue(elemNode, "Notify")) ? eNotifyOn.NotifyAlways : eNotifyOn.NotifyOnChange;
	}

	@Override
	protected void writeAttributes(Element elem) {
		super.writeAttributes(elem);
		elem.setAttribute("Notify", mNotifyOn.name());
	}

	@Override
	protected String getXmlTag() {
		return "Attribute";
	}
}
