/*
 * Models a JSON reply read by Gson: a status string, a message string, and a data object holding a
 * list of Arti under "arti" and a list of Meditation under "meditation". Only data has a getter,
 * and any absent key leaves its field null.
 */
package com.galvetix.mantra.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.galvetix.mantra.database.model.Arti;
import com.galvetix.mantra.database.model.Meditation;

import java.util.List;

public class ApiResponse {


    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ResponseData data;



    public class ResponseData {
        @Expose
        @SerializedName("arti")
        private List<Arti> artis;

        @Expose
        @SerializedName("meditation")
        private List<Meditation> meditations;

        public List<Arti> getArtis() {
            return artis;
        }

        public List<Meditation> getMeditations() {
            return meditations;
        }
    }

    public ResponseData getData() {
        return data;
    }
}
