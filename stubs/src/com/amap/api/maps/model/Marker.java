// Stand-in for the AMap 3D map SDK class com.amap.api.maps.model.Marker.
package com.amap.api.maps.model;

/** A marker on the map; it stays until remove(). */
public final class Marker {
	/** The map an overlay is on: told when one changes or goes, so it redraws. */
	public interface Owner {
		void onOverlayRemoved(Object overlay);

		void onOverlayChanged(Object overlay);
	}

	private final Owner owner;
	private LatLng position;
	private final String title;
	private final String snippet;
	private BitmapDescriptor icon;
	private final float anchorU;
	private final float anchorV;
	private Object object;
	private boolean infoWindowShown;

	public Marker(Owner owner, MarkerOptions options) {
		this.owner = owner;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon != null ? options.icon : BitmapDescriptorFactory.defaultMarker();
		this.anchorU = options.anchorU;
		this.anchorV = options.anchorV;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		owner.onOverlayChanged(this);
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		owner.onOverlayChanged(this);
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		owner.onOverlayChanged(this);
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
		owner.onOverlayChanged(this);
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void remove() {
		infoWindowShown = false;
		owner.onOverlayRemoved(this);
	}
}
