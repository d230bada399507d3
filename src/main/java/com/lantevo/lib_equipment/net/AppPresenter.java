/*
 * Wraps APIService so screens can call the equipment endpoints with plain arguments and an RxJava
 * Observer. Each method builds a fresh BaseFormModel and puts one string into its data field. It
 * then calls the matching Retrofit method and passes the resulting Observable and the caller's
 * Observer to the inherited convert. The observer is typed to the payload inside BaseBean. The
 * data string takes one of three shapes: a raw id or device number, the Gson JSON of a model
 * object, or the Gson JSON of a caller-built JsonObject. getBuildingPage nests a second JSON
 * layer.
 */
package com.lantevo.lib_equipment.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;

import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.QueryFormModel;
import com.valratro.lib_public.net.BaseFormModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.DeviceModel;
import com.lantevo.lib_equipment.model.FloorModel;
import com.lantevo.lib_equipment.model.RoomModel;
import com.lantevo.lib_equipment.model.SenSorModel;
import com.lantevo.lib_equipment.model.UserDevicesModel;

import io.reactivex.Observer;

import java.util.List;

public class AppPresenter extends BasePresenter {

    /**
     * Retrofit implementation created once in the constructor and reused for every call on this
     * presenter.
     */
    private APIService api;
    /**
     * One Gson instance serialises every request payload built here.
     */
    private Gson gson;

    public AppPresenter() {
        api = RxUtils.getInstance().create(APIService.class);
        gson = new Gson();
    }

    /**
     * Builds a two-level payload with a fixed page size of 20. For page 3, Pagination carries rows
     * 20 and page 3, and the filter travels as an escaped JSON string inside data, not as a nested
     * object.
     */
    public void getBuildingPage(int page, JsonObject queryJson, Observer<List<BuildingModel>> observer) {
        BaseFormModel formModel = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        Page p = new Page();
        p.rows = 20;
        p.page = page;
        queryFormModel.Pagination = p;
        // Serialising queryJson here, before the outer toJson, is what makes it a string field of
        // QueryFormModel rather than an object.
        queryFormModel.queryJson = gson.toJson(queryJson);
        formModel.data = gson.toJson(queryFormModel);
        convert(api.getBuildingPage(formModel), observer);
    }

    /**
     * The whole model is serialised, so every field Gson writes is sent. CreateActivity relies on
     * this, treating a model without BuildingId as a new building.
     */
    public void updateBuilding(BuildingModel model, Observer<Object> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(model);
        convert(api.updateBuilding(formModel), observer);
    }

    /**
     * The building id is sent as the bare data string, not wrapped in JSON. getBuildingRoom,
     * getBuildingDevices, getBuildingInfo and getRoomInfo follow the same rule.
     */
    public void getBuildingFloor(String bid, Observer<List<FloorModel>> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = bid;
        convert(api.getBuildingFloor(formModel), observer);
    }

    public void updateFloor(FloorModel model, Observer<Object> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(model);
        convert(api.updateFloor(formModel), observer);
    }

    public void getBuildingRoom(String bid, Observer<List<RoomModel>> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = bid;
        convert(api.getBuildingRoom(formModel), observer);
    }

    public void updateBuildingRoom(RoomModel model, Observer<Object> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(model);
        convert(api.updateBuildingRoom(formModel), observer);
    }

    public void getBuildingDevices(String bid, Observer<List<DeviceModel>> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = bid;
        convert(api.getBuildingDevices(formModel), observer);
    }

    public void updateBuildingDevices(DeviceModel deviceModel, Observer<Object> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(deviceModel);
        convert(api.updateBuildingDevices(formModel), observer);
    }

    /**
     * Deletion is keyed by device number, sent raw like the ids above.
     */
    public void deleteBuildingDevices(String deviceNo, Observer<Object> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = deviceNo;
        convert(api.deleteBuildingDevices(formModel), observer);
    }

    public void bindDevicesSensor(SenSorModel senSorModel, Observer<Object> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(senSorModel);
        convert(api.bindDevicesSensor(formModel), observer);
    }

    /**
     * The JsonObject is serialised as is, so the caller must use the property names the server
     * expects. The same holds for applyBinding, getFactorMonthData and updateSensorFactor.
     */
    public void getDevicesSensor(JsonObject queryJson, Observer<List<SenSorModel>> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(queryJson);
        convert(api.getDevicesSensor(formModel), observer);
    }

    public void applyBinding(JsonObject queryJson, Observer<Object> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(queryJson);
        convert(api.applyBinding(formModel), observer);
    }

    public void getFactorMonthData(JsonObject queryJson, Observer<List<SenSorModel.FactorModel>> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(queryJson);
        convert(api.getFactorMonthData(formModel), observer);
    }

    public void updateSensorFactor(JsonObject queryJson, Observer<Object> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = gson.toJson(queryJson);
        convert(api.updateSensorFactor(formModel), observer);
    }

    /**
     * No data is set, so the request carries an empty form and no user or filter is passed from
     * here.
     */
    public void getUserBinding(Observer<List<UserDevicesModel>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel();
        convert(api.getUserBinding(formModel), observer);
    }

    public void getBuildingInfo(String id, Observer<BuildingModel> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = id;
        convert(api.getBuildingInfo(formModel), observer);
    }

    public void getRoomInfo(String id, Observer<RoomModel> observer) {
        BaseFormModel formModel = new BaseFormModel();
        formModel.data = id;
        convert(api.getRoomInfo(formModel), observer);
    }


}
