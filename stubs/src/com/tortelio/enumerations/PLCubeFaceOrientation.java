// Stand-in for the panorama renderer enum com.tortelio.enumerations.PLCubeFaceOrientation.
package com.tortelio.enumerations;

/** The faces of a cubic panorama. */
public enum PLCubeFaceOrientation {
	PLCubeFaceOrientationFront, PLCubeFaceOrientationBack, PLCubeFaceOrientationLeft, PLCubeFaceOrientationRight,
	PLCubeFaceOrientationUp, PLCubeFaceOrientationDown
}
