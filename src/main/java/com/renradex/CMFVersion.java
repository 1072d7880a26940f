package com.renradex;

/**
 * Version number of the form major.minor.patch.
 */
public class CMFVersion {
	/**
	 * Major version number.
	 */
	public int mMajor	= 0;
	/**
	 * Minor version number.
	 */
	public int mMinor	= 0;
	/**
	 * Patch number.
	 */
	public int mPatch	= 0;

	/**
	 * Creates version.
	 * @param major	Major version number.
	 * @param minor	Minor version number.
	 * @param patch	Patch number.
	 */
	public CMFVersion(int major, int minor, int patch) {
		mMajor = major;
		mMinor = minor;
		mPatch = patch;
	}

	/**
	 * Creates version from its text "major.minor.patch". Missing or wrong parts are 0.
	 * @param version	The version text.
	 */
	public CMFVersion(String version) {
		String[] parts = version == null ? new String[0] : version.trim().split("\\.");
		mMajor = parse(parts, 0);
		mMinor = parse(parts, 1);
		mPatch = parse(parts, 2);
	}

	private static int parse(String[] parts, int index) {
		try {
			return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Checks whether the given version can be handled by this version: the same major
	 * version and a minor version not newer than this one.
	 * @param other	The version to check.
	 * @return true if compatible.
	 */
	public boolean isCompatible(CMFVersion other) {
		return other != null && other.mMajor == mMajor && other.mMinor <= mMinor;
	}

	@Override
	public String toString() {
		return mMajor + "." + mMinor + "." + mPatch;
	}
}
