/*
 * Declares the Retrofit interface for the equipment endpoints, and Retrofit builds its
 * implementation at runtime. Every method is a POST whose JSON body is a BaseFormModel<String>,
 * and each returns an RxJava Observable of BaseBean wrapping the typed payload. AppPresenter
 * creates the implementation once through RxUtils and fills the form's data string before each
 * call. Read methods carry model lists or a single model, while write methods use
 * BaseBean<Object>, so their payload arrives untyped.
 */
package com.lantevo.lib_equipment.net;

import alan.net.BaseBean;

import com.valratro.lib_public.net.BaseFormModel;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.DeviceModel;
import com.lantevo.lib_equipment.model.FloorModel;
import com.lantevo.lib_equipment.model.RoomModel;
import com.lantevo.lib_equipment.model.SenSorModel;
import com.lantevo.lib_equipment.model.UserDevicesModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIService {

    @POST(API.get_building_page)
    Observable<BaseBean<List<BuildingModel>>> getBuildingPage(@Body BaseFormModel<String> body);

    @POST(API.get_building_floor)
    Observable<BaseBean<List<FloorModel>>> getBuildingFloor(@Body BaseFormModel<String> body);

    @POST(API.get_building_room)
    Observable<BaseBean<List<RoomModel>>> getBuildingRoom(@Body BaseFormModel<String> body);

    @POST(API.get_building_device)
    Observable<BaseBean<List<DeviceModel>>> getBuildingDevices(@Body BaseFormModel<String> body);

    @POST(API.get_devices_sensor)
    Observable<BaseBean<List<SenSorModel>>> getDevicesSensor(@Body BaseFormModel<String> body);

    @POST(API.update_floor)
    Observable<BaseBean<Object>> updateFloor(@Body BaseFormModel<String> body);

    @POST(API.update_sensor_factor)
    Observable<BaseBean<Object>> updateSensorFactor(@Body BaseFormModel<String> body);

    @POST(API.update_building)
    Observable<BaseBean<Object>> updateBuilding(@Body BaseFormModel<String> body);

    @POST(API.update_building_device)
    Observable<BaseBean<Object>> updateBuildingDevices(@Body BaseFormModel<String> body);

    @POST(API.delete_building_device)
    Observable<BaseBean<Object>> deleteBuildingDevices(@Body BaseFormModel<String> body);

    @POST(API.update_building_room)
    Observable<BaseBean<Object>> updateBuildingRoom(@Body BaseFormModel<String> body);

    /**
     * Callers send this with an empty form, with no data string set.
     */
    @POST(API.get_user_binding)
    Observable<BaseBean<List<UserDevicesModel>>> getUserBinding(@Body BaseFormModel<String> body);

    @POST(API.bind_devices_sensor)
    Observable<BaseBean<Object>> bindDevicesSensor(@Body BaseFormModel<String> body);

    /**
     * This endpoint returns the nested SenSorModel.FactorModel type rather than full sensor
     * models.
     */
    @POST(API.get_factor_month_data)
    Observable<BaseBean<List<SenSorModel.FactorModel>>> getFactorMonthData(@Body BaseFormModel<String> body);

    /**
     * Unlike the other reads, getBuildingInfo and getRoomInfo yield one model, not a list.
     */
    @POST(API.get_building_info)
    Observable<BaseBean<BuildingModel>> getBuildingInfo(@Body BaseFormModel<String> body);

    @POST(API.get_room_info)
    Observable<BaseBean<RoomModel>> getRoomInfo(@Body BaseFormModel<String> body);

    @POST(API.apply_binding)
    Observable<BaseBean<Object>> applyBinding(@Body BaseFormModel<String> body);
}
