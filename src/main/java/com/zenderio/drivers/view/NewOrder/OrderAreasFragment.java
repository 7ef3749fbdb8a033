/*
 * Shows a full-screen map that dims everything outside the driver's delivery areas and marks the
 * device's current position. onCreateView asks for the nested map asynchronously, and
 * onViewCreated sets up the toolbar and the GPS tracker. onMapReady stores and styles the map,
 * then starts the delivery-areas request; that request is made only from onMapReady, so mMap is
 * set whenever a response is handled. A successful response rebuilds the shared lists, redraws the
 * overlay from latlngList and moves the camera to fit the area points. When the view is torn down,
 * GPS updates stop, and when the fragment is destroyed, pending network calls are cancelled.
 */
package com.zenderio.drivers.view.NewOrder;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.locationService.GPSTracker;
import com.zenderio.drivers.model.deliveryareasapiresponse.DeliveryArea;
import com.zenderio.drivers.model.deliveryareasapiresponse.DeliveryAreasApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class OrderAreasFragment extends BaseFragment implements OnMapReadyCallback {
    View rootView;
    private CustomProgressBar progressBar = new CustomProgressBar();
    private GoogleMap mMap;
    /**
     * Raw area records from the last successful response; a new list is created for each response,
     * so repeated calls replace the old records rather than add to them.
     */
    List<DeliveryArea> locationList = new ArrayList<>();
    /**
     * Area points parsed in the order the server returns them; createPolygonWithCircle reads this
     * field as the hole ring, so it must be filled before that call.
     */
    List<LatLng> latlngList = new ArrayList<>();
    /**
     * Recreated for each response and holds only the area points, so the device marker never
     * affects the camera frame.
     */
    private LatLngBounds.Builder builder;
    /**
     * Invisible markers whose positions are collected into the camera bounds.
     */
    List<Marker> markersList = new ArrayList<>();
    private static final int EARTH_RADIUS = 6371; // Approx Earth radius in KM
    /**
     * Created in setHeader and stopped in onDestroyView; onNext reads it, so setHeader must
     * already have run when a response arrives.
     */
    GPSTracker gpsTracker;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_order_areas, container, false);

        try {
            // The map sits inside this fragment's layout, so it is found through the child
            // fragment manager; if it is absent, the exception is caught below and neither
            // onMapReady nor the API call ever runs.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            // Initialising Maps lets the factory classes used later, such as
            // BitmapDescriptorFactory, work before a GoogleMap instance exists.
            MapsInitializer.initialize(getActivity());
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            Log.e("asdafassssscc", e.getLocalizedMessage());
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setHeader();  /*Calling Set Header Method.*/

    }

    public void setHeader() {
        gpsTracker = new GPSTracker(mActivity);
        // The title comes from the language preferences rather than a string resource, so it
        // follows the app's selected language.
        mActivity.tv_toolbar_title.setText(appPrefrence.getLanguageString("LBL_HIGH_ORDER_AREAS")+"");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }
    /***This Method Hit DeliveryAreas api.*/
    private void callDeliveryAreasApi(String Id) {
        // When offline, only a dialog is shown and no request is made, so the map stays empty.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET")+"", appPrefrence.getLanguageString("LBL_OK")+"");
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the IO scheduler, and results come back on the main thread
            // because onNext changes the map.
            apiService.callDeliveryAreasApi(Id,appPrefrence.getLanguageString("LANGUAGE_CODE")+"")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<DeliveryAreasApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog appears on subscribe and is dismissed in onNext,
                            // onError and onComplete.
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<DeliveryAreasApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status string equal to "200",
                            // ignoring case; any other body status or a null payload leaves the
                            // map unchanged and shows no message.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        Log.e("egetlocal", "200200");
                                        if (response.body().getPayload() != null) {
                                            locationList = new ArrayList<>();
                                            markersList = new ArrayList<>();
                                            latlngList = new ArrayList<>();
                                            // The map is cleared before the size check, so an
                                            // empty area list leaves a blank map with no overlay
                                            // and no camera move.
                                            mMap.clear();
                                            locationList.addAll(response.body().getPayload().getDeliveryAreas());
                                            if (locationList.size()>0){
                                                for (int i =0;i<locationList.size();i++){
                                                    // Coordinates arrive as strings; for example, "23.5"
                                                    // and "72.1" become LatLng(23.5, 72.1).
                                                    LatLng latLng = new LatLng(Double.parseDouble(locationList.get(i).getLatitude()),Double.parseDouble(locationList.get(i).getLongitude()));
                                                    latlngList.add(latLng);
                                                    // These markers are hidden; only their positions are
                                                    // used, for the camera bounds below.
                                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).visible(false));
                                                    markersList.add(marker);
                                                }
                                                // Reads the tracker's position at the moment the
                                                // response arrives.
                                                LatLng startPoint = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                                // The hole is the ring made by the area points
                                                // collected above, joined in the order they were
                                                // received.
                                                mMap.addPolygon(createPolygonWithCircle(mActivity, startPoint, 40));

                                                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_your_location);
                                                mMap.addMarker(new MarkerOptions().position(startPoint).icon(icon));

                                                builder = new LatLngBounds.Builder();
                                                for (Marker mark : markersList) {
                                                    builder.include(mark.getPosition());
                                                }
                                                // The camera fits all area points with 50 pixels of
                                                // padding on each side.
                                                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
                                                mMap.animateCamera(cu);
                                            }
                                        }
                                    }
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    // If the error body cannot be read, the exception is caught
                                    // and the internet dialog is shown instead.
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), appPrefrence.getLanguageString("LBL_OK")+"");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET")+"", appPrefrence.getLanguageString("LBL_OK")+"");
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                            progressBar.getDialog().dismiss();
                            Log.e("callDisplayProfileApi", "onError: " + e.getLocalizedMessage());
                            // The dialog is shown only while the fragment is attached, because an
                            // error can arrive after it has left its activity.
                            if (isAdded())
                                GlobalMethods.Dialog(mActivity, appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET")+"", appPrefrence.getLanguageString("LBL_OK")+"");
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the API call because the response callback draws on mMap.
        mMap = googleMap;
        try {
            // setMapStyle returns false for invalid style JSON, and a missing raw resource throws;
            // in both cases the map keeps its default style.
            boolean success = mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.custommap));
            if (!success) {
                Log.e(ContentValues.TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e(ContentValues.TAG, "Can't find style. NoServicesArea_Error: ", e);
        }
        // Hides the navigation buttons the map shows when a marker is tapped.
        mMap.getUiSettings().setMapToolbarEnabled(false);
        callDeliveryAreasApi(appPrefrence.getUserId());
    }

    /**
     * Builds a polygon that covers the whole world, with the area points cut out as a hole; the
     * 8-pixel sky-blue stroke outlines both the outer ring and the hole.
     */
    public PolygonOptions createPolygonWithCircle(Context aContext, LatLng aCenter, int aRadius) {

        PolygonOptions options = new PolygonOptions();

        // The delivery area points form a hole in a layer covering the whole map
        options.fillColor(ContextCompat.getColor(aContext, R.color.black_layer))
                .addAll(createOuterBounds())
                .addHole(
                        latlngList
                )
                .strokeWidth(8)
                .strokeColor(getResources().getColor(R.color.blue_sky));

        return options;
    }

    /**
     * Nine points that trace a ring just inside the map's limits, with the last point repeating
     * the first to close it. The midpoints at longitude 0 split the top and bottom edges, so no
     * edge spans 180 degrees or more and the layer is not drawn the short way round.
     */
    private static List<LatLng> createOuterBounds() {
        return new ArrayList<LatLng>() {
            {
                add(new LatLng(+89.99f, -179.99f));
                add(new LatLng(0, -179.99f));
                add(new LatLng(-89.99f, -179.99f));
                add(new LatLng(-89.99f,    0));
                add(new LatLng(-89.99f, +179.99f));
                add(new LatLng(0, +179.99f));
                add(new LatLng(+89.99f, +179.99f));
                add(new LatLng(+89.99f,    0));
                add(new LatLng(+89.99f, -179.99f));
            }
        };
    }

    private static Iterable<LatLng> createHole(LatLng aCenter, int aRadius) {

        double d2r = Math.PI / 180;

        // calculate the offset from the center
        double r = aRadius / (float) EARTH_RADIUS / d2r;
        double off_x = r;
        double off_y = r;

        int points = 50; // number of edges that defines the circle
        List<LatLng> circleList = new ArrayList<>(points);
        double rad = 2.0*Math.PI / points;
        for ( int i = 0; i < points; ++i ) {
            double theta = i * rad;
            double x = Math.cos(theta);
            double y = Math.sin(theta);

            double lat = aCenter.latitude + y * off_x;
            double lng = aCenter.longitude + x * off_y / Math.cos(aCenter.latitude * d2r);

            circleList.add( new LatLng(lat,lng) );
        }

        return circleList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // GPS stops with the view, and a new tracker is created the next time onViewCreated runs.
        gpsTracker.stopUsingGPS();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the client's dispatcher, which stops a
        // delivery-areas request still in flight.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
